// filler.js: the form-filler script JsContentProvider serves (content://com.evvitia.roboform.rfjscontent/filler.js).
// The script itself is not in the tree; this plain file stands in for it and defines nothing.
