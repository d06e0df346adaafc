-- The quiz question bank (file "qa") as QuizFragment downloads it from <api>/QA into
-- filesDir/qa. QaRepository reads Details (NO = the bank's key) and QA (id, Question, A-D,
-- Answer = the right letter, Type, Reference = verses shown with the answer, Score).
-- Question is stored plain: QaRepository always passes it through CryptoUtil.decryptDesString,
-- whose key comes from a string resource (R.string.hello) that the code does not hold.
-- Sample questions on the verses of the bundled bible.
CREATE TABLE Details (NO TEXT);
INSERT INTO Details VALUES ('SAMPLE1');

CREATE TABLE QA (id INTEGER PRIMARY KEY, Question TEXT, A TEXT, B TEXT, C TEXT, D TEXT,
  Answer TEXT, Type INTEGER, Reference TEXT, Score INTEGER);
INSERT INTO QA VALUES
  (1, '“起初，神创造天地”出自哪一卷书？', '创世记', '出埃及记', '约翰福音', '诗篇', 'A', 0, '创1:1', 5),
  (2, '神在第几日歇了他一切的工？', '第一日', '第三日', '第六日', '第七日', 'D', 0, '创2:2', 5),
  (3, '约翰福音说“太初有”什么？', '光', '道', '生命', '律法', 'B', 0, '约1:1', 5),
  (4, '“神爱世人”在约翰福音第几章？', '第一章', '第二章', '第三章', '第四章', 'C', 0, '约3:16', 5),
  (5, '“生命在他里头，这生命就是人的”什么？', '光', '道', '粮', '路', 'A', 0, '约1:4', 5);
