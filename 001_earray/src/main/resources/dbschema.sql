-- The tool's schema table: one row a setting, such as COMMON_STORAGE_DIR (the common storage
-- directory) and COMMON_STORAGE_LOCAL (the same directory as a path on the database server).
CREATE TABLE IF NOT EXISTS dbschema (
    name VARCHAR(255) NOT NULL PRIMARY KEY,
    value VARCHAR(1024)
);
