-- bible.db: the bundled 和合本 (Chinese Union Version, 1919, public domain). LoadViewModel copies it
-- to <root>/bibles/和合本.db; BibleLoader reads metadata (name, value) and Bible (Book, Chapter,
-- Verse, Scripture); GoldenwordsManager and ClassificationFragment ATTACH it and join db.Bible.
-- Sample only: two books (1 创世记, 43 约翰福音), two chapters each, a few verses each.
CREATE TABLE metadata (name TEXT, value TEXT);
INSERT INTO metadata VALUES
  ('id', 'B13'),
  ('name', '和合本'),
  ('shortname', '和合'),
  ('lang', '中文'),
  ('langcode', 'zh-CN'),
  ('date', '20240410');

CREATE TABLE Bible (Book INTEGER, Chapter INTEGER, Verse INTEGER, Scripture TEXT);
INSERT INTO Bible VALUES
  (1, 1, 1, '起初，神创造天地。'),
  (1, 1, 2, '地是空虚混沌，渊面黑暗；神的灵运行在水面上。'),
  (1, 1, 3, '神说：“要有光”，就有了光。'),
  (1, 1, 4, '神看光是好的，就把光暗分开了。'),
  (1, 1, 5, '神称光为“昼”，称暗为“夜”。有晚上，有早晨，这是头一日。'),
  (1, 2, 1, '天地万物都造齐了。'),
  (1, 2, 2, '到第七日，神造物的工已经完毕，就在第七日歇了他一切的工，安息了。'),
  (1, 2, 3, '神赐福给第七日，定为圣日；因为在这日，神歇了他一切创造的工，就安息了。'),
  (43, 1, 1, '太初有道，道与神同在，道就是神。'),
  (43, 1, 2, '这道太初与神同在。'),
  (43, 1, 3, '万物是藉着他造的；凡被造的，没有一样不是藉着他造的。'),
  (43, 1, 4, '生命在他里头，这生命就是人的光。'),
  (43, 1, 5, '光照在黑暗里，黑暗却不接受光。'),
  (43, 3, 16, '神爱世人，甚至将他的独生子赐给他们，叫一切信他的，不至灭亡，反得永生。'),
  (43, 3, 17, '因为神差他的儿子降世，不是要定世人的罪，是要叫世人因他得救。'),
  (43, 3, 18, '信他的人，不被定罪；不信的人，罪已经定了，因为他不信神独生子的名。');
