<script>
// Page script put into the head of every HTML page the app shows (ReaderTheme.themeFile):
// commentary, devotional, dictionary, notes and documents. Messages go to the app as JSON
// through window.external.notify (HtmlViewer.handleScriptMessage).
function notify(o) { window.external.notify(JSON.stringify(o)); }
function getScrollTop() {
  notify({type: 'scrollTop', value: document.documentElement.scrollTop || document.body.scrollTop});
}
function setScrollTop(v) { document.documentElement.scrollTop = v; document.body.scrollTop = v; }
document.addEventListener('click', function (e) {
  var a = e.target.closest('a[href]');
  if (a && a.getAttribute('href').charAt(0) == '#') {
    e.preventDefault();
    notify({type: 'href', href: a.getAttribute('href'), text: a.textContent, title: a.getAttribute('title') || ''});
  } else if (e.target.tagName == 'IMG') {
    notify({type: 'image', file: e.target.src});
  }
});
</script>
