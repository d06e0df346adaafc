-- gb_parsing.db: word analysis, as the original-language download (/Modules/downloadcbol?id=2)
-- delivers it into <root>/orig/. ParsingDb.parsingFor reads lparsing (Old Testament) or
-- fhlwhparsing (New Testament) by engs (the book's English abbreviation, ParsingDb.bookNames),
-- chap and sec, ordered by wid; hasParsingUpdate reads version (dt). The optional "pro" column is
-- left out. Sample rows: 创1:1 and 约1:1, analysis written for this sample.
CREATE TABLE version (dt TEXT);
INSERT INTO version VALUES ('2021-08-19 00:00:00');

CREATE TABLE lparsing (engs TEXT, chap INTEGER, sec INTEGER, wid INTEGER, word TEXT, exp TEXT,
  orig TEXT, wform TEXT, remark TEXT, sn TEXT);
INSERT INTO lparsing VALUES
  -- wid 0: the whole verse and its meaning. OriginalFragment lays the Old Testament text out line by
  -- line ("|" here), right-aligned, with link ids running backwards in each line, so each line's
  -- words stand last first; left-to-right marks (char(8206)) keep them in that order on screen.
  ('Gen', 1, 1, 0, char(8206) || replace(replace('אֵת אֱלֹהִים בָּרָא בְּרֵאשִׁית|הָאָרֶץ׃ וְאֵת הַשָּׁמַיִם',
    ' ', char(8206) || ' '), '|', char(10) || char(8206)), '起初，神创造天地。', '', '', '', ''),
  ('Gen', 1, 1, 1, 'בְּרֵאשִׁית', '在起初', 'רֵאשִׁית', '介系词 + 名词 阴性 单数', '', '7225'),
  ('Gen', 1, 1, 2, 'בָּרָא', '创造了', 'בָּרָא', '动词 Qal 完成式 三 阳 单', '', '1254'),
  ('Gen', 1, 1, 3, 'אֱלֹהִים', '神', 'אֱלֹהִים', '名词 阳性 复数', '', '430'),
  ('Gen', 1, 1, 4, 'אֵת', '（受词记号）', 'אֵת', '受词记号', '', '853'),
  ('Gen', 1, 1, 5, 'הַשָּׁמַיִם', '天', 'שָׁמַיִם', '冠词 + 名词 阳性 复数', '', '8064'),
  ('Gen', 1, 1, 6, 'וְאֵת', '和', 'אֵת', '连接词 + 受词记号', '', '853'),
  ('Gen', 1, 1, 7, 'הָאָרֶץ', '地', 'אֶרֶץ', '冠词 + 名词 阴性 单数', '', '776');

CREATE TABLE fhlwhparsing (engs TEXT, chap INTEGER, sec INTEGER, wid INTEGER, word TEXT, exp TEXT,
  orig TEXT, wform TEXT, remark TEXT, sn TEXT);
INSERT INTO fhlwhparsing VALUES
  -- wid 0: the whole verse and its meaning; OriginalFragment finds each word in it in turn.
  ('John', 1, 1, 0, 'Ἐν ἀρχῇ ἦν ὁ λόγος, καὶ ὁ λόγος ἦν πρὸς τὸν θεόν, καὶ θεὸς ἦν ὁ λόγος.', '太初有道，道与神同在，道就是神。', '', '', '', ''),
  ('John', 1, 1, 1, 'Ἐν', '在', 'ἐν', '介系词', '', '1722'),
  ('John', 1, 1, 2, 'ἀρχῇ', '起初', 'ἀρχή', '名词 间接格 单数 阴性', '', '746'),
  ('John', 1, 1, 3, 'ἦν', '是，有', 'εἰμί', '动词 未完成 主动 直说 第三人称 单数', '', '2258'),
  ('John', 1, 1, 4, 'ὁ', '这', 'ὁ', '冠词 主格 单数 阳性', '', '3588'),
  ('John', 1, 1, 5, 'λόγος', '道', 'λόγος', '名词 主格 单数 阳性', '', '3056');
