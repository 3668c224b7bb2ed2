-- MariaDB schema of the console's tables, as the DAOs' SQL and mappings use them.
-- It drops and recreates each table.
DROP TABLE IF EXISTS t_app_info;
CREATE TABLE t_app_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  appCnName VARCHAR(255),
  appAuthor VARCHAR(255),
  appIcon VARCHAR(255),
  appVersion VARCHAR(64),
  appVersionCode VARCHAR(64),
  apptype INT,
  developer_id INT,
  updateDate DATETIME,
  sellType SMALLINT,
  appStatus SMALLINT,
  filter_model VARCHAR(255),
  minSdkVersion INT,
  maxSdkVersion INT,
  CPU_ABI VARCHAR(255),
  commentCount INT NOT NULL DEFAULT 0,
  commentSum DOUBLE NOT NULL DEFAULT 0,
  avgComment DOUBLE NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_developer;
CREATE TABLE t_developer (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_app_type;
CREATE TABLE t_app_type (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  parentId INT,
  typeName VARCHAR(255),
  typeIcon VARCHAR(255),
  typeOrder INT,
  typeStatus CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_type_icon;
CREATE TABLE t_type_icon (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type_id INT,
  icon1 VARCHAR(255),
  icon2 VARCHAR(255),
  icon3 VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_baidu_type;
CREATE TABLE t_baidu_type (
  id INT NOT NULL PRIMARY KEY,
  parentId INT,
  typeName VARCHAR(255),
  typeOrder INT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_type_personal;
CREATE TABLE t_type_personal (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  icon VARCHAR(255),
  status CHAR(1),
  tag CHAR(1),
  orderSort INT,
  addTime DATETIME
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_type_personal_app;
CREATE TABLE t_type_personal_app (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type_id INT,
  app_id BIGINT,
  orderSort INT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_app_test_records;
CREATE TABLE t_app_test_records (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  app_id BIGINT,
  testStatus CHAR(1),
  test_user_id INT,
  testDate DATETIME
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_bbk_admin_user;
CREATE TABLE t_bbk_admin_user (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_model;
CREATE TABLE t_model (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  md_name VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_app_comment;
CREATE TABLE t_app_comment (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_ip VARCHAR(64),
  user_imei VARCHAR(64),
  model VARCHAR(255),
  app_id BIGINT,
  appversion VARCHAR(64),
  appversioncode VARCHAR(64),
  score FLOAT,
  comment VARCHAR(1000),
  comment_date DATETIME,
  comment_status CHAR(1) DEFAULT '1'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_baidu_app_comment;
CREATE TABLE t_baidu_app_comment (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  app_id BIGINT,
  user_imei VARCHAR(64),
  comment VARCHAR(1000),
  comment_date DATETIME,
  comment_status CHAR(1) DEFAULT '1'
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_comment_grade;
CREATE TABLE t_comment_grade (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  app_id BIGINT,
  score1 INT NOT NULL DEFAULT 0,
  score2 INT NOT NULL DEFAULT 0,
  score3 INT NOT NULL DEFAULT 0,
  score4 INT NOT NULL DEFAULT 0,
  score5 INT NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_comment_review_records;
CREATE TABLE t_comment_review_records (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  comment_id BIGINT,
  admin_user_id INT,
  reviewDate DATETIME,
  reviewStatus CHAR(1),
  reviewOpinion VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_focus_rank_setup;
CREATE TABLE t_focus_rank_setup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type SMALLINT,
  object_id BIGINT,
  show_order INT,
  valid_date VARCHAR(10),
  add_date DATETIME,
  modify_date DATE,
  operation_type SMALLINT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_focus_picture;
CREATE TABLE t_focus_picture (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  img VARCHAR(255),
  add_date DATETIME,
  app_count INT,
  app_id BIGINT,
  object_id BIGINT,
  set_date DATETIME,
  type SMALLINT,
  show_order INT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_topic_info;
CREATE TABLE t_topic_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  topic_name VARCHAR(255),
  topic_icon VARCHAR(255),
  add_date DATETIME,
  app_count INT,
  app_id BIGINT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_advertisement;
CREATE TABLE t_advertisement (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ad_name VARCHAR(255),
  add_date DATETIME,
  app_count INT,
  app_id BIGINT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_model_screen;
CREATE TABLE t_model_screen (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type INT,
  value VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_advertisement_icon;
CREATE TABLE t_advertisement_icon (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  ad_id BIGINT,
  screen_id INT,
  icon_url VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_activity_info;
CREATE TABLE t_activity_info (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  img VARCHAR(255),
  add_date DATETIME,
  app_count INT,
  app_id BIGINT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_search_app;
CREATE TABLE t_search_app (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  appId BIGINT
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_word_popup;
CREATE TABLE t_word_popup (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type CHAR(1),
  word VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS t_search_word_relation;
CREATE TABLE t_search_word_relation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  app_id BIGINT,
  relation VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;
