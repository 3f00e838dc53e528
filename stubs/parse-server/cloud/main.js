// The app's cloud code for the local Parse server stand-in. Each function returns the JavaScript
// expression whose value, in its translator's page, is the translated text. Fragment1 turns each
// < and > into ' and runs the expression in that page's web view, which hands the value back
// through window.showHtml, showHtml2 or showHtml3.

// Google's page: the result box holds the translation as <span title=""> pieces.
Parse.Cloud.define('googleResult2', () => 'document.getElementById(<result_box>).innerHTML');

// Bing's page: the translation is the value of its output text area.
Parse.Cloud.define('bingResult', () => 'document.getElementById(<tta_output_ta>).value');

// Babylon's page: the translation is the text of its result block.
Parse.Cloud.define('babylonResult', () => 'document.querySelector(<.result-text>).innerText');
