// Local stand-in for the app's Parse server, which can't be had: the real parse-server package
// on PostgreSQL, with the app's cloud code (cloud/main.js) and the one Number object that
// Fragment1 queries. The application id and client key are the app's own settings, read from
// src/main/res/values/strings.xml. start.sh starts it.
const fs = require('fs');
const path = require('path');
const { ParseServer } = require('parse-server');

const strings = fs.readFileSync(path.join(__dirname, '../../src/main/res/values/strings.xml'), 'utf8');
const setting = (name) => strings.match(new RegExp(`<string name="${name}">([^<]*)</string>`))[1];

const serverURL = 'http://127.0.0.1:1337/parse';
const appId = setting('parse_application_id');
const masterKey = process.env.PARSE_MASTER_KEY || 'englishthai-master';

// Makes the Number object whose string is "downloadParse" when it is missing, so that a restart
// makes no second one.
async function seed() {
  const headers = { 'X-Parse-Application-Id': appId, 'X-Parse-Master-Key': masterKey, 'Content-Type': 'application/json' };
  const number = JSON.stringify({ string: 'downloadParse' });
  const found = await fetch(`${serverURL}/classes/Number?where=${encodeURIComponent(number)}`, { headers });
  if ((await found.json()).results.length === 0) {
    await fetch(`${serverURL}/classes/Number`, { method: 'POST', headers, body: number });
  }
}

ParseServer.startApp({
  appId,
  clientKey: setting('parse_client_key'),
  masterKey,
  masterKeyIps: ['127.0.0.1', '::1'],
  databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
  cloud: path.join(__dirname, 'cloud/main.js'),
  serverURL,
  port: 1337,
  host: '127.0.0.1',
  mountPath: '/parse',
  verifyServerUrl: false,
  logsFolder: path.join(__dirname, 'logs'),
})
  .then(seed)
  .then(() => console.log(`parse-server ready at ${serverURL}`))
  .catch((error) => {
    console.error(error);
    process.exit(1);
  });
