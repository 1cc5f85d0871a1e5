-- Arches database: the tables the model layer reads and writes, and the rows the program needs.
-- Load with: mariadb arches < src/main/resources/arches.sql

CREATE TABLE IF NOT EXISTS AUserItem (
  userID INT PRIMARY KEY,
  name VARCHAR(50) NOT NULL UNIQUE,
  account VARCHAR(50),
  pwd VARCHAR(100),
  admin TINYINT NOT NULL DEFAULT 0
);
