<script>
// Page script of the chapter page (ReaderTheme.themeName, put into its head by Chapter.kt).
// Verses are <span class='vB_C_V'><span id='vB_C_V' class='vn2'>V</span>text</span>; messages go
// to the app as JSON through window.external.notify (ScriptureView.handleScriptNotify).
function notify(o) { window.external.notify(JSON.stringify(o)); }
function each(cls, f) { var l = document.getElementsByClassName(cls); for (var i = 0; i < l.length; i++) f(l[i]); }
function verseOf(el) {
  for (; el && el.className !== undefined; el = el.parentNode) {
    var m = /(^| )v\d+_\d+_(\d+)( |$)/.exec(el.className);
    if (m) return +m[2];
  }
  return 0;
}
document.addEventListener('click', function (e) {
  var a = e.target.closest('a');
  if (a) {
    e.preventDefault();
    if (a.id == 'showSettings' || a.id == 'showStrong') notify({type: a.id});
    else if (a.id == 'share') {
      document.getElementById('title').removeAttribute('hidden');
      notify({type: 'share', height: document.body.scrollHeight});
    } else notify({type: 'href', href: a.getAttribute('href') || '', text: a.textContent, title: a.getAttribute('title') || a.id});
    return;
  }
  notify({type: 'click', verseId: verseOf(e.target)});
});
function backChapter() { notify({type: 'changeChapter', tag: 'back'}); }
function nextChapter() { notify({type: 'changeChapter', tag: 'next'}); }
function selectVerse(id, on) { each(id, function (e) { e.classList.toggle('selected', on == 1); }); }
function selectNone() {
  var l = document.querySelectorAll('.selected');
  for (var i = 0; i < l.length; i++) l[i].classList.remove('selected');
}
function showVerse(id) { var e = document.getElementById(id); if (e) e.scrollIntoView(); }
function setGoldenwords(id, cls) { each(id, function (e) { e.className = e.className.replace(/ g\d+/g, '') + cls; }); }
function clearGoldenwords(id, n) { each(id, function (e) { for (var i = 0; i < n; i++) e.classList.remove('g' + i); }); }
function addNote(b, c, ids, color) {
  ids.split(',').forEach(function (v) {
    var key = b + '_' + c + '_' + v, e = document.getElementById('v' + key);
    if (v && e && !document.getElementById('n' + key))
      e.parentNode.insertAdjacentHTML('beforeend', "<a id='n" + key + "' class='note' href='#n' title='" + key + "' style='color:" + color + "'>✎</a>");
  });
}
function getScrollTop() {
  notify({type: 'scrollTop', value: document.documentElement.scrollTop || document.body.scrollTop});
}
function setScrollTop(v) { document.documentElement.scrollTop = v; document.body.scrollTop = v; }
function getFirstVisibleVerse(b, c, last) {
  var l = document.getElementsByClassName('vn2');
  for (var i = 0; i < l.length; i++)
    if (l[i].getBoundingClientRect().bottom > 0) { notify({type: 'FirstVisibleVerse', VerseId: +l[i].textContent}); return; }
  notify({type: 'FirstVisibleVerse', VerseId: last});
}
function getLastVisibleVerse(b, c, last) {
  var l = document.getElementsByClassName('vn2'), id = 0;
  for (var i = 0; i < l.length; i++)
    if (l[i].getBoundingClientRect().top < window.innerHeight) id = +l[i].textContent;
  notify({type: 'LastVisibleVerse', VerseId: id});
}
// State true: the page is longer than the screen, so the reading is not over yet
function checkScrollbar() { notify({type: 'CheckScrollbar', State: document.documentElement.scrollHeight > window.innerHeight}); }
</script>
