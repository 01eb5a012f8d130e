-- The dictionary database that DictionaryAppSqlOpenHelper (SQLiteAssetHelper) copies from the
-- assets on first use, in its plainest working form: the one table and the columns the code reads
-- (DictionaryAppSqlOpenHelper's indexes, SearchAsync, ChineseDatabaseHelper and
-- ChineseNotificationExtenderService read them by name and by position), with a few CC-CEDICT
-- entries. The full dictionary has about 100 000 rows.
--   pinyin: numbered, syllables apart, ü as "u:" (CC-CEDICT); pinyin2: numbered, run together;
--   pinyin3: without tones; translation: meanings apart by "|"; freq: higher is more common.
-- The helper has no upgrade scripts, so user_version stays 0 (it sets its own version on copy).
-- Build: sqlite3 src/main/assets/databases/chinese_english_db < src/main/sql/chinese_english_db.sql
CREATE TABLE chinese (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    simplified TEXT,
    traditional TEXT,
    pinyin TEXT,
    pinyin2 TEXT,
    pinyin3 TEXT,
    translation TEXT,
    freq REAL
);
INSERT INTO chinese (simplified, traditional, pinyin, pinyin2, pinyin3, translation, freq) VALUES
    ('你好', '你好', 'ni3 hao3', 'ni3hao3', 'nihao', 'hello|hi', 98.5),
    ('谢谢', '謝謝', 'xie4 xie5', 'xie4xie5', 'xiexie', 'to thank|thanks|thank you', 97.2),
    ('朋友', '朋友', 'peng2 you5', 'peng2you5', 'pengyou', 'friend', 95.8),
    ('学习', '學習', 'xue2 xi2', 'xue2xi2', 'xuexi', 'to learn|to study', 95.1),
    ('中文', '中文', 'Zhong1 wen2', 'Zhong1wen2', 'Zhongwen', 'Chinese language', 90.3),
    ('阿姨', '阿姨', 'a1 yi2', 'a1yi2', 'ayi', 'maternal aunt|step-mother|childcare worker|nursemaid|housemaid', 82.6),
    ('女儿', '女兒', 'nu:3 er2', 'nu:3er2', 'nuer', 'daughter', 88.4),
    ('绿', '綠', 'lu:4', 'lu:4', 'lu', 'green', 85.0);
