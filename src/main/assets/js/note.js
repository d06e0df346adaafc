<script>
// Notes page script, after viewer.js (NoteFragment, NoteListFragment).
function verseClick(id) { var e = document.getElementById(id); e.style.display = e.style.display == 'none' ? 'inline' : 'none'; }
function removeNote(id) { var e = document.getElementById('div_' + id); if (e) e.parentNode.removeChild(e); }
function setLinks(d) { var l = document.querySelectorAll("a[href^='#note_']"); for (var i = 0; i < l.length; i++) l[i].style.display = d; }
function hideLinks() { setLinks('none'); }
function showLinks() { setLinks(''); }
function scrollToNote(id) { var e = document.getElementById(id); if (e) e.scrollIntoView(); }
</script>
