-- Talvaro desktop DB (name given with -d; "highland" is the code's default)
CREATE DATABASE IF NOT EXISTS highland;
USE highland;

CREATE TABLE IF NOT EXISTS code_list (
  column_name VARCHAR(32) NOT NULL,
  code        VARCHAR(10) NOT NULL,
  name        VARCHAR(100)
);

-- the codes the entities editor names (EditPaneEntity); a code already listed is not added again
INSERT INTO code_list (column_name, code, name)
SELECT * FROM (
  SELECT 'type_entity' AS column_name, 'P' AS code, 'Primary' AS name
  UNION ALL SELECT 'type_entity', 'S', 'Secondary'
  UNION ALL SELECT 'type_entity', 'T', 'Tertiary'
  UNION ALL SELECT 'sort_code_1', 'HG', 'Huge'
  UNION ALL SELECT 'sort_code_1', 'L', 'Large'
  UNION ALL SELECT 'sort_code_1', 'M', 'Medium'
  UNION ALL SELECT 'sort_code_1', 'S', 'Small'
  UNION ALL SELECT 'sort_code_2', 'O', 'Open to the public'
  UNION ALL SELECT 'sort_code_2', 'C', 'Closed to the public'
  UNION ALL SELECT 'district', 'AB', 'Aberdeenshire'
  UNION ALL SELECT 'district', 'AN', 'Angus'
  UNION ALL SELECT 'district', 'HI', 'Highland'
  UNION ALL SELECT 'district', 'MO', 'Morray'
  UNION ALL SELECT 'district', 'OR', 'Orkney'
  UNION ALL SELECT 'district', 'PK', 'Perth & Kingross'
  UNION ALL SELECT 'district', 'ST', 'Shetland'
) AS seed
WHERE NOT EXISTS (SELECT * FROM code_list
                  WHERE code_list.column_name = seed.column_name AND code_list.code = seed.code);

CREATE TABLE IF NOT EXISTS building (
  ref_ref      VARCHAR(40) NOT NULL,
  ref          VARCHAR(40),
  type_entity  VARCHAR(4),
  sort_code_1  VARCHAR(4),
  sort_code_2  VARCHAR(4),
  district     VARCHAR(4),
  origin_data  VARCHAR(4),
  add_name     VARCHAR(100),
  add_lin1     VARCHAR(100),
  add_lin2     VARCHAR(100),
  add_lin3     VARCHAR(100),
  post_code    VARCHAR(10),
  gis_xref     FLOAT,
  gis_yref     FLOAT,
  build_no     VARCHAR(4),
  year_built   INT,
  exposure     FLOAT,
  no_flrs      INT,
  volume       FLOAT,
  flr_area     FLOAT,
  ht_vol       FLOAT,
  ht_area      FLOAT,
  people       INT,
  climate_site VARCHAR(40),
  PRIMARY KEY (ref_ref)
);

CREATE TABLE IF NOT EXISTS energy (
  ref_ref    VARCHAR(40) NOT NULL,
  ref        VARCHAR(40),
  build_no   VARCHAR(4),
  fueltype   VARCHAR(4)  NOT NULL,
  date       DATE,
  to_date    DATE        NOT NULL,
  ac_no      VARCHAR(20),
  meter_id   VARCHAR(20) NOT NULL,
  m_number   VARCHAR(20),
  cert       DATE,
  supplier   VARCHAR(4),
  operator   VARCHAR(4),
  avail      FLOAT,
  dial_1     INT,
  advance1   INT,
  md1        FLOAT,
  pf1        FLOAT,
  multiplyr1 CHAR(1),
  dial_2     INT,
  advance2   INT,
  md2        FLOAT,
  pf2        FLOAT,
  multiplyr2 CHAR(1),
  cal_val    FLOAT,
  corr_fac   FLOAT,
  cost       FLOAT,
  tot        FLOAT,
  r_type     VARCHAR(4),
  tar_id     VARCHAR(4),
  PRIMARY KEY (ref_ref, fueltype, meter_id, to_date)
);

CREATE TABLE IF NOT EXISTS deg_days (
  dd_code   VARCHAR(10) NOT NULL,
  from_date DATE,                 -- name not in code (positional only)
  to_date   DATE NOT NULL,
  dd        INT,
  name      VARCHAR(100),         -- name not in code (positional only)
  PRIMARY KEY (dd_code, to_date)
);

-- Monitoring DB (albelor/DataConversion, datacheck/*)
CREATE DATABASE IF NOT EXISTS smarthomes;
USE smarthomes;

CREATE TABLE IF NOT EXISTS monitored (
  m_id     VARCHAR(16),
  m_item   VARCHAR(16),
  datetime DATETIME,
  value    FLOAT,
  m_code   VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS indoor_climate (
  ref      VARCHAR(16),
  ic_code  VARCHAR(4),
  datetime DATETIME,
  ic_item  VARCHAR(16),
  value    FLOAT
);

CREATE TABLE IF NOT EXISTS energy (             -- form B; incompatible with highland.energy
  ref         VARCHAR(16),
  meter_id    VARCHAR(16),
  fuel_type   VARCHAR(4),
  r_type      VARCHAR(4),
  to_datetime DATETIME,
  dial_1      FLOAT,
  tot         FLOAT
);

-- Sensor-check DB (MakeList writes sensorlist to "test"; CheckData reads admin/sensorlist, writes log)
CREATE DATABASE IF NOT EXISTS test;
USE test;

CREATE TABLE IF NOT EXISTS admin (
  m_id      VARCHAR(16),
  checkitv  INT,
  email     VARCHAR(100),
  checkflag TINYINT
);

CREATE TABLE IF NOT EXISTS sensorlist (
  m_id     VARCHAR(16),
  m_item   VARCHAR(16),
  max_data INT,
  min_data INT
);

CREATE TABLE IF NOT EXISTS log (                -- 5 positional columns; names not in code
  m_id       VARCHAR(16),
  m_item     VARCHAR(16),
  status     VARCHAR(8),
  since_time DATETIME,
  check_time DATETIME
);
