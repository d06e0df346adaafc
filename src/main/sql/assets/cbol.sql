-- cbol.db: the Strong's lexicon. LoadViewModel copies the asset "cbol.db" to <root>/orig/cbol.db;
-- ParsingDb.searchOriginal reads hfhl (hsnum, txt, orig) for the Old Testament and gfhl (gsnum,
-- txt, orig) for the New, by "cast(hsnum as int)"; hasCbolUpdate reads version (dt).
-- Sample entries (short glosses written for this sample) for the numbers tagged in fhl_bible.db.
CREATE TABLE version (dt TEXT);
INSERT INTO version VALUES ('2021-08-19 00:00:00');

CREATE TABLE hfhl (hsnum TEXT, txt TEXT, orig TEXT);
INSERT INTO hfhl VALUES
  ('216', '光，光明 #名词|', 'אוֹר'),
  ('430', '神 #复数形式，指独一的真神|', 'אֱלֹהִים'),
  ('559', '说，讲 #动词|', 'אָמַר'),
  ('776', '地，土地 #名词|', 'אֶרֶץ'),
  ('922', '空虚，荒凉 #名词|', 'בֹּהוּ'),
  ('1254', '创造 #动词，只用于神的作为|', 'בָּרָא'),
  ('2822', '黑暗 #名词|', 'חֹשֶׁךְ'),
  ('4325', '水 #名词，复数形式|', 'מַיִם'),
  ('7225', '起初，开端 #名词|', 'רֵאשִׁית'),
  ('7307', '灵，风，气息 #名词|', 'רוּחַ'),
  ('7363', '覆翼，运行 #动词|', 'רָחַף'),
  ('8064', '天，天空 #名词，复数形式|', 'שָׁמַיִם'),
  ('8414', '空虚，混沌 #名词|', 'תֹּהוּ'),
  ('8415', '深渊 #名词|', 'תְּהוֹם');

CREATE TABLE gfhl (gsnum TEXT, txt TEXT, orig TEXT);
INSERT INTO gfhl VALUES
  ('25', '爱 #动词|', 'ἀγαπάω'),
  ('166', '永远的 #形容词|', 'αἰώνιος'),
  ('622', '灭亡，毁灭 #动词|', 'ἀπόλλυμι'),
  ('746', '起初，开端 #名词|', 'ἀρχή'),
  ('1325', '赐给 #动词|', 'δίδωμι'),
  ('2192', '有，得着 #动词|', 'ἔχω'),
  ('2222', '生命 #名词|', 'ζωή'),
  ('2258', '是，有 #动词，未完成时|', 'ἦν'),
  ('2316', '神 #名词|', 'θεός'),
  ('2889', '世界，世人 #名词|', 'κόσμος'),
  ('3056', '道，话语 #名词|', 'λόγος'),
  ('3439', '独生的 #形容词|', 'μονογενής'),
  ('3778', '这，这个 #代名词|', 'οὗτος'),
  ('4100', '信 #动词|', 'πιστεύω'),
  ('4314', '与，向 #介系词|', 'πρός'),
  ('5207', '儿子 #名词|', 'υἱός');
