-- The quiz question bank (file "qa") as QuizFragment downloads it from <api>/QA into
-- filesDir/qa. QaRepository reads Details (NO = the bank's key) and QA (id, Question, A-D,
-- Answer = the right letter, Type, Reference = verses shown with the answer, Score).
-- Question is stored as QaRepository reads it through CryptoUtil.decryptDesString: DES/CBC/PKCS5
-- under the placeholder key in R.string.hello and CryptoUtil's IV, Base64; the plain text is in the
-- comment beside each. Reference is book:chapter:verse by number, as QAViewModel.formatQA parses it.
-- Sample questions on the verses of the bundled bible.
CREATE TABLE Details (NO TEXT);
INSERT INTO Details VALUES ('SAMPLE1');

CREATE TABLE QA (id INTEGER PRIMARY KEY, Question TEXT, A TEXT, B TEXT, C TEXT, D TEXT,
  Answer TEXT, Type INTEGER, Reference TEXT, Score INTEGER);
INSERT INTO QA VALUES
  -- “起初，神创造天地”出自哪一卷书？
  (1, 'FFRUKVNEhmkyAGQkX5jJoi/WfBG/j0UCGui+ST5F1fkzlxGuvUhZ3V5bs7PweV2/4HR3rniKXbo=', '创世记', '出埃及记', '约翰福音', '诗篇', 'A', 0, '01:01:01', 5),
  -- 神在第几日歇了他一切的工？
  (2, '8hL0pirTAk9ue6WSV7/zBMs470rJuJKCZQHwiPsN8liR4F87100bjw==', '第一日', '第三日', '第六日', '第七日', 'D', 0, '01:02:02', 5),
  -- 约翰福音说“太初有”什么？
  (3, 'LD8942z9GIEK5fh4ybk/My/TTZYVqb8Es2fQLRlYmbA9jxe4ftSstg==', '光', '道', '生命', '律法', 'B', 0, '43:01:01', 5),
  -- “神爱世人”在约翰福音第几章？
  (4, 'foa6sljmpp9mZgoD/n+PnGplgo7manARRZZvJ08owly5QvCFBH840twOs7PNfyr/', '第一章', '第二章', '第三章', '第四章', 'C', 0, '43:03:16', 5),
  -- “生命在他里头，这生命就是人的”什么？
  (5, 'GP45n5+8Sqsf0wHyBggWk37rLVaHw3NKOWel2HLTcd1U3Snwmtm20X6jtGbWYXUBQxoDoOxs95fUB4e4rfdf2A==', '光', '道', '粮', '路', 'A', 0, '43:01:04', 5);
