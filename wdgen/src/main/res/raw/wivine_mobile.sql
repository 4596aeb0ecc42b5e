CREATE TABLE parametre (
  idparametre INTEGER PRIMARY KEY AUTOINCREMENT,
  nom TEXT,
  valeurchar TEXT,
  valeurbool INTEGER
);

CREATE TABLE infirmiere (
  idinfirmiere INTEGER PRIMARY KEY AUTOINCREMENT,
  nom TEXT,
  prenom TEXT,
  inami TEXT,
  activee INTEGER
);

CREATE TABLE preuvevisite (
  idpreuvevisite INTEGER PRIMARY KEY AUTOINCREMENT,
  inamiinfirmiere TEXT,
  date TEXT,
  heure TEXT,
  datepassage TEXT,
  registrenational TEXT,
  nompatient TEXT,
  prenompatient TEXT,
  typesaisie INTEGER,
  typesupport INTEGER,
  raisonencodagemanuel INTEGER,
  raisonutilisationvignette INTEGER,
  numerosupportdocid TEXT,
  inamidestinataire TEXT,
  versionapp TEXT,
  envoye INTEGER,
  erreurdetail TEXT
);

CREATE TABLE parametrepatient (
  idparametrepatient INTEGER PRIMARY KEY AUTOINCREMENT,
  idpreuvevisite INTEGER,
  temperature REAL,
  glucose REAL,
  pressiondias REAL,
  pressionsys REAL,
  pouls REAL,
  poids REAL,
  toise REAL,
  douleur TEXT,
  oxygene REAL,
  sellesurines TEXT,
  remarque TEXT
);

CREATE TABLE historiquecodebarre (
  idhistoriquecodebarre INTEGER PRIMARY KEY AUTOINCREMENT,
  codebarre TEXT,
  date TEXT,
  heure TEXT
);

CREATE TABLE patient (
  idpatient INTEGER PRIMARY KEY AUTOINCREMENT,
  katz_01 INTEGER,
  katz_02 INTEGER,
  katz_03 INTEGER,
  katz_04 INTEGER,
  katz_05 INTEGER,
  katz_06 INTEGER,
  patientdesoriente INTEGER,
  inamimedecin TEXT
);

CREATE TABLE passage (
  idpassage INTEGER PRIMARY KEY AUTOINCREMENT,
  idpatient INTEGER,
  dossier TEXT,
  date TEXT,
  periode INTEGER,
  ordre INTEGER,
  passage INTEGER
);

CREATE INDEX cledossier ON passage(dossier, date, periode, ordre);

CREATE INDEX clejournalier ON passage(date, periode, ordre);

CREATE TABLE prescription (
  idprescription INTEGER PRIMARY KEY AUTOINCREMENT,
  idpatient INTEGER,
  type INTEGER,
  date TEXT,
  du TEXT,
  au TEXT,
  inamiinfirmiere TEXT,
  inamimedecin TEXT
);

CREATE TABLE soins (
  idsoins INTEGER PRIMARY KEY AUTOINCREMENT,
  idpassage INTEGER,
  idprescription INTEGER,
  code TEXT,
  date TEXT
);

CREATE TABLE demande (
  iddemande INTEGER PRIMARY KEY AUTOINCREMENT,
  idpassage INTEGER,
  date TEXT
);

CREATE TABLE centresdejour (
  idcentresdejour INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE codesoin (
  idcodesoin INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE contacts (
  idcontacts INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE contacts_patient (
  idcontacts_patient INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE medecin (
  idmedecin INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE mutuelle (
  idmutuelle INTEGER PRIMARY KEY AUTOINCREMENT
);

CREATE TABLE photo (
  idphoto INTEGER PRIMARY KEY AUTOINCREMENT
);
