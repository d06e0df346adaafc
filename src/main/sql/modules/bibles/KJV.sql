-- A bible module as the download job fetches it into <root>/bibles/: King James Version (1611,
-- public domain). BibleLoader reads metadata (name, value) and Bible (Book, Chapter, Verse,
-- Scripture). Sample only: the same verses as the bundled bible.db.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'B19'),
  ('name', 'KJV'),
  ('shortname', 'KJV'),
  ('lang', 'English'),
  ('langcode', 'en'),
  ('date', '20240101');

CREATE TABLE Bible (Book INTEGER, Chapter INTEGER, Verse INTEGER, Scripture TEXT);
INSERT INTO Bible VALUES
  (1, 1, 1, 'In the beginning God created the heaven and the earth.'),
  (1, 1, 2, 'And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.'),
  (1, 1, 3, 'And God said, Let there be light: and there was light.'),
  (1, 1, 4, 'And God saw the light, that it was good: and God divided the light from the darkness.'),
  (1, 1, 5, 'And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day.'),
  (1, 2, 1, 'Thus the heavens and the earth were finished, and all the host of them.'),
  (1, 2, 2, 'And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made.'),
  (1, 2, 3, 'And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.'),
  (43, 1, 1, 'In the beginning was the Word, and the Word was with God, and the Word was God.'),
  (43, 1, 2, 'The same was in the beginning with God.'),
  (43, 1, 3, 'All things were made by him; and without him was not any thing made that was made.'),
  (43, 1, 4, 'In him was life; and the life was the light of men.'),
  (43, 1, 5, 'And the light shineth in darkness; and the darkness comprehended it not.'),
  (43, 3, 16, 'For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.'),
  (43, 3, 17, 'For God sent not his Son into the world to condemn the world; but that the world through him might be saved.'),
  (43, 3, 18, 'He that believeth on him is not condemned: but he that believeth not is condemned already, because he hath not believed in the name of the only begotten Son of God.');
