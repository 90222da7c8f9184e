-- Base de dades de MISANIA (PostgreSQL 15). Tornar-lo a executar la deixa com nova.
SET client_min_messages = warning;

DROP SCHEMA IF EXISTS SIPAN_MSeguretat CASCADE;
DROP SCHEMA IF EXISTS SIPAN_MISANIA CASCADE;
CREATE SCHEMA SIPAN_MSeguretat;
CREATE SCHEMA SIPAN_MISANIA;

-- Seguretat: usuaris (contrasenya en md5 hex), rols i preferències de cada organització
CREATE TABLE SIPAN_MSeguretat.Usuaris (
    IdUsuari text PRIMARY KEY,
    NomUsuari text NOT NULL UNIQUE,
    Contrasenya text NOT NULL,
    Organitzacio text NOT NULL
);
CREATE TABLE SIPAN_MSeguretat.RolsAplicacio (
    IdUsuari text REFERENCES SIPAN_MSeguretat.Usuaris ON DELETE CASCADE,
    Rol text,
    PRIMARY KEY (IdUsuari, Rol)
);
CREATE TABLE SIPAN_MSeguretat.RolsDades (
    IdUsuari text REFERENCES SIPAN_MSeguretat.Usuaris ON DELETE CASCADE,
    Rol text,
    Editar boolean NOT NULL,
    Esborrar boolean NOT NULL,
    Inserir boolean NOT NULL,
    Llegir boolean NOT NULL,
    PRIMARY KEY (IdUsuari, Rol)
);
CREATE TABLE SIPAN_MSeguretat.Preferencies (
    Organitzacio text,
    Clau text,
    Valor text,
    PRIMARY KEY (Organitzacio, Clau)
);

-- Activitat: cada canvi d'un objecte o d'un tesaure (TipusObjecte 'TESAURUS')
CREATE TABLE SIPAN_MSeguretat.LogActivitatObjectesSIPAN (
    Id text PRIMARY KEY,
    IdUsuari text,
    IP text,
    IdModul text NOT NULL,
    TipusObjecte text NOT NULL,
    IdObjecteSIPAN text NOT NULL,
    Operacio text,
    -- en mil·lisegons, com els Timestamp que en fa el programa i que hi compara
    Timestamp_ timestamptz(3) NOT NULL DEFAULT now()
);
CREATE INDEX ON SIPAN_MSeguretat.LogActivitatObjectesSIPAN (IdModul, TipusObjecte, IdObjecteSIPAN);

CREATE TABLE SIPAN_MSeguretat.BloqueigObjectes (
    IdBloqueigObjecte text PRIMARY KEY,
    IdModul text NOT NULL,
    TipusObjecte text NOT NULL,
    IdObjecteBloquejat text NOT NULL,
    IdUsuari text NOT NULL,
    IP text,
    Timestamp_ timestamptz NOT NULL DEFAULT now()
);
CREATE TABLE SIPAN_MSeguretat.OperacionsPendents (
    Id text PRIMARY KEY,
    IdObjecteSIPAN text,
    Operacio text,
    IdModul text,
    TipusObjecte text,
    IdUsuari text,
    Timestamp_ timestamptz NOT NULL DEFAULT now()
);
-- Selecció del filtre de cada usuari i màquina ('NULLS': s'hi admeten els valors nuls)
CREATE TABLE SIPAN_MSeguretat.FiltreUsuari (
    Id text PRIMARY KEY,
    IdUsuari text,
    IP text,
    IdModul text,
    TipusObjecte text,
    IdObjecteSIPAN text
);
CREATE TABLE SIPAN_MSeguretat.RegistreUsuaris (
    Id text PRIMARY KEY,
    IdUsuari text,
    IP text,
    IdModul text,
    Entrada timestamptz NOT NULL DEFAULT now(),
    Sortida timestamptz
);

-- MISANIA: cada tesaure és la taula que porta la seva etiqueta
CREATE TABLE SIPAN_MISANIA.ObjecteSIPAN (Id text PRIMARY KEY);
CREATE TABLE SIPAN_MISANIA.Persones (Id text PRIMARY KEY);
CREATE TABLE SIPAN_MISANIA.PROVINCIES (Id text PRIMARY KEY, Nom text);
-- Els municipis es llegeixen amb les províncies i van a la llista de la seva
CREATE TABLE SIPAN_MISANIA.MUNICIPIS (
    Id text PRIMARY KEY,
    IdProvincia text REFERENCES SIPAN_MISANIA.PROVINCIES,
    Nom text
);
CREATE TABLE SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES (Id text PRIMARY KEY, Nom text);
CREATE TABLE SIPAN_MISANIA.TESAURUS_ORGANITZACIONS (
    IdOrganitzacio text PRIMARY KEY,
    CodiOrganitzacio text,
    Organitzacio text
);
CREATE TABLE SIPAN_MISANIA.TESAURUS_TECNICS (
    IdTecnic text PRIMARY KEY REFERENCES SIPAN_MISANIA.ObjecteSIPAN ON DELETE CASCADE,
    NifTecnic text,
    NomTecnic text,
    Email text
);
CREATE TABLE SIPAN_MISANIA.TECNICS_ORGANITZACIO (
    IdTecnic text REFERENCES SIPAN_MISANIA.TESAURUS_TECNICS ON DELETE CASCADE,
    IdOrganitzacio text REFERENCES SIPAN_MISANIA.TESAURUS_ORGANITZACIONS,
    PRIMARY KEY (IdTecnic, IdOrganitzacio)
);
CREATE TABLE SIPAN_MISANIA.TESAURUS_AREESORGANITZACIONS (
    Id text PRIMARY KEY REFERENCES SIPAN_MISANIA.ObjecteSIPAN ON DELETE CASCADE,
    IdOrganitzacio text REFERENCES SIPAN_MISANIA.TESAURUS_ORGANITZACIONS,
    IdArea text,
    Periode integer,
    NomArea text
);
-- La província d'una persona física es desa pel nom
CREATE TABLE SIPAN_MISANIA.TESAURUS_PERSONES_FISIQUES (
    Id text PRIMARY KEY REFERENCES SIPAN_MISANIA.Persones ON DELETE CASCADE,
    DNI text, Nom text, Cognom1 text, Cognom2 text, Adreca text, IdProvincia text, Localitat text,
    CodiPostal text, Telefon text, TelefonMobil text, Fax text, Email text
);
CREATE TABLE SIPAN_MISANIA.TESAURUS_PERSONES_JURIDIQUES (
    Id text PRIMARY KEY REFERENCES SIPAN_MISANIA.Persones ON DELETE CASCADE,
    CIF text, Nom text,
    IdTipus text REFERENCES SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES,
    Adreca text, Provincia text, Localitat text, CodiPostal text, Telefon text, TelefonMobil text,
    Fax text, Email text
);

-- Dades inicials
INSERT INTO SIPAN_MSeguretat.Usuaris VALUES ('usuari.a', 'usuari.a', md5('sipan'), 'ORG1');
INSERT INTO SIPAN_MSeguretat.RolsAplicacio VALUES ('usuari.a', 'PujarDadesNovesABDCentral');
INSERT INTO SIPAN_MSeguretat.RolsDades VALUES ('usuari.a', 'GENERAL', true, true, true, true);

INSERT INTO SIPAN_MISANIA.TESAURUS_ORGANITZACIONS VALUES
    ('ORG1', 'ORG1', 'Organització 1'),
    ('ORG2', 'ORG2', 'Organització 2');
INSERT INTO SIPAN_MISANIA.PROVINCIES VALUES
    ('08', 'Barcelona'), ('17', 'Girona'), ('25', 'Lleida'), ('43', 'Tarragona');
INSERT INTO SIPAN_MISANIA.MUNICIPIS VALUES
    ('08019', '08', 'Barcelona'), ('08121', '08', 'Mataró'), ('08279', '08', 'Terrassa'),
    ('17079', '17', 'Girona'), ('17066', '17', 'Figueres'), ('17114', '17', 'Olot'),
    ('25120', '25', 'Lleida'), ('25040', '25', 'Balaguer'), ('25217', '25', 'Tàrrega'),
    ('43148', '43', 'Tarragona'), ('43123', '43', 'Reus'), ('43155', '43', 'Tortosa');
INSERT INTO SIPAN_MISANIA.TES_TIPUSPERSONESJURIDIQUES VALUES
    ('TipusOrganisme_1', 'Administració pública'), ('TipusOrganisme_2', 'Empresa'),
    ('TipusOrganisme_3', 'Altres'), ('TipusOrganisme_4', 'Associació');

-- Sense una entrada 'TESAURUS' al registre, la càrrega no llegeix el tesaure
INSERT INTO SIPAN_MSeguretat.LogActivitatObjectesSIPAN (Id, IdUsuari, IdModul, TipusObjecte, IdObjecteSIPAN, Operacio)
SELECT 'inici-' || t, 'usuari.a', 'SIPAN_MISANIA', 'TESAURUS', t, 'NOU'
FROM unnest(ARRAY['TESAURUS_ORGANITZACIONS', 'PROVINCIES', 'MUNICIPIS', 'TES_TIPUSPERSONESJURIDIQUES']) AS t;
