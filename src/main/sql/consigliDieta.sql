-- The asset database consigliDieta.db (tips, strategies, the calculated diets, recipes,
-- substitutes and alternative meals), made from this script by build/resources.sh.
-- Columns as DataSource reads them. The *_en tables are not read (DGen.italiano is always true).

CREATE TABLE consigli (_idCOnsigli integer primary key autoincrement, tipo integer, categoria integer,
    sottocoate integer, titolo text, Descrizione text, titolo_en text, Descrizione_en text);
-- tipo 0: tips
INSERT INTO consigli (tipo, categoria, sottocoate, titolo, Descrizione) VALUES
 (0, 0, 0, 'Bevi acqua', 'Bevi almeno un litro e mezzo di acqua al giorno, anche quando non hai sete.'),
 (0, 0, 0, 'Mangia lentamente', 'Il senso di sazietà arriva dopo circa venti minuti: mastica con calma.'),
 (0, 0, 0, 'Verdura a ogni pasto', 'Inizia pranzo e cena con un piatto di verdura: riempie con poche calorie.'),
 (0, 0, 0, 'Non saltare la colazione', 'Una buona colazione evita la fame nervosa a metà mattina.'),
 (0, 0, 0, 'Pesati una volta a settimana', 'Il peso varia ogni giorno: pesati sempre lo stesso giorno, al mattino.'),
 (0, 0, 0, 'Cammina', 'Trenta minuti di camminata veloce al giorno aiutano la dieta e il cuore.');
-- tipo 1: strategies; the rows that share a titolo make one group
INSERT INTO consigli (tipo, categoria, sottocoate, titolo, Descrizione) VALUES
 (1, 1, 0, 'Fame nervosa', 'Prima di mangiare fuori pasto bevi un bicchiere di acqua e aspetta dieci minuti.'),
 (1, 1, 0, 'Fame nervosa', 'Tieni a portata di mano frutta o verdura cruda invece dei dolci.'),
 (1, 1, 0, 'Fame nervosa', 'Chiediti se hai fame o se sei annoiato, stanco o nervoso.'),
 (1, 1, 0, 'Cene fuori', 'Scegli un secondo di carne o pesce alla griglia con verdure.'),
 (1, 1, 0, 'Cene fuori', 'Lascia il cestino del pane lontano da te.'),
 (1, 1, 0, 'Spesa', 'Fai la spesa a stomaco pieno e con la lista.'),
 (1, 1, 0, 'Spesa', 'Non comprare i cibi che ti tentano: se non sono in casa non li mangi.');

-- The diets: _idDieta is calories + 1 to calories + 4 (DDieta.calcolaIdDieta, one diet a week),
-- for the calorie levels of DDieta.calcolareCalorieDieta1; giorno 0 (Monday) to 6; pasto 0 to 4.
-- sostituto names a sostituti group (0: none), ricetta a ricette idalimento (0: none).
CREATE TABLE dietaCalcolata (_idAlimento integer primary key autoincrement, _idDieta integer,
    calorieTotali integer, giorno integer, pasto integer, alimento text, nota text, peso integer,
    sostituto integer, ricetta integer, ricettaprecisa integer);

CREATE TEMP TABLE livelli (calorie integer);
INSERT INTO livelli VALUES (1200), (1500), (1600), (1800);
CREATE TEMP TABLE settimane (n integer);
INSERT INTO settimane VALUES (1), (2), (3), (4);
CREATE TEMP TABLE giorni (g integer);
INSERT INTO giorni VALUES (0), (1), (2), (3), (4), (5), (6);
-- the foods of each meal at 1500 kcal, in two variants that alternate day by day
CREATE TEMP TABLE cibi (pasto integer, variante integer, alimento text, peso integer, sostituto integer, ricetta integer);
INSERT INTO cibi VALUES
 (0, 0, 'Latte parzialmente scremato', 200, 0, 0),
 (0, 0, 'Fette biscottate', 30, 1, 0),
 (0, 1, 'Yogurt magro', 125, 0, 0),
 (0, 1, 'Fiocchi d''avena', 30, 2, 0),
 (0, 1, 'Caffè o tè', 0, 0, 0),
 (1, 0, 'Mela', 150, 0, 0),
 (1, 1, 'Frutta di stagione', 150, 0, 0),
 (2, 0, 'Pasta integrale', 70, 2, 1),
 (2, 0, 'Verdure grigliate', 200, 0, 0),
 (2, 0, 'Olio extravergine di oliva', 10, 0, 0),
 (2, 1, 'Riso basmati', 70, 2, 2),
 (2, 1, 'Petto di pollo', 100, 3, 3),
 (2, 1, 'Insalata mista', 100, 0, 0),
 (3, 0, 'Yogurt magro', 125, 0, 0),
 (3, 1, 'Mandorle', 15, 0, 0),
 (4, 0, 'Merluzzo', 150, 3, 4),
 (4, 0, 'Pane integrale', 50, 1, 0),
 (4, 0, 'Zucchine', 200, 0, 0),
 (4, 1, 'Pizza margherita', 250, 10, 0),
 (4, 1, 'Insalata mista', 100, 0, 0);

INSERT INTO dietaCalcolata (_idDieta, calorieTotali, giorno, pasto, alimento, nota, peso, sostituto, ricetta, ricettaprecisa)
SELECT calorie + n, calorie, g, pasto, alimento, '', (peso * calorie / 1500 + 2) / 5 * 5, sostituto, ricetta, 0
FROM livelli, settimane, giorni, cibi
WHERE variante = (g + n) % 2
ORDER BY calorie, n, g, pasto, cibi.rowid;

CREATE TABLE ricette (idprog integer primary key autoincrement, idalimento integer, Titolo text, decrizione text, peso integer);
INSERT INTO ricette (idalimento, Titolo, decrizione, peso) VALUES
 (1, 'Pasta al pomodoro', 'Cuoci la pasta al dente e condiscila con passata di pomodoro, basilico e un filo di olio a crudo.', 0),
 (1, 'Pasta con le zucchine', 'Salta le zucchine a rondelle in padella con aglio, poi unisci la pasta scolata.', 0),
 (2, 'Riso con piselli', 'Cuoci il riso e unisci i piselli stufati con cipolla e un mestolo di brodo.', 0),
 (2, 'Riso alla curcuma', 'Tosta il riso, bagnalo con brodo vegetale e a fine cottura aggiungi la curcuma.', 0),
 (3, 'Pollo al limone', 'Cuoci il petto di pollo in padella e sfuma con il succo di limone.', 0),
 (3, 'Pollo alle erbe', 'Cuoci il pollo al forno con rosmarino, salvia e timo.', 0),
 (4, 'Merluzzo al forno', 'Cuoci il merluzzo al forno con pomodorini, olive e origano per venti minuti.', 0),
 (4, 'Merluzzo in padella', 'Cuoci il merluzzo in padella con un filo di olio, aglio e prezzemolo.', 0);

-- peso: grams for 100 grams of the food it replaces
CREATE TABLE sostituti (_idAlimento integer primary key autoincrement, _idgruppo integer, descrizione text, peso integer);
INSERT INTO sostituti (_idgruppo, descrizione, peso) VALUES
 (1, 'Pane integrale', 100),
 (1, 'Fette biscottate', 80),
 (1, 'Cracker integrali', 75),
 (1, 'Gallette di riso', 80),
 (2, 'Pasta', 100),
 (2, 'Riso', 100),
 (2, 'Farro', 100),
 (2, 'Patate', 400),
 (3, 'Petto di pollo', 100),
 (3, 'Fesa di tacchino', 100),
 (3, 'Merluzzo', 150),
 (3, 'Legumi secchi', 60),
 (10, 'Pane con mozzarella', 60),
 (10, 'Piadina con prosciutto', 50),
 (10, 'Pasta al pomodoro', 40);

-- alternative breakfasts and lunches: one option per idOpzione, the grams for each calorie level
CREATE TABLE colazionesostituita (idaliopzione integer primary key autoincrement, idOpzione integer, NomeOpzione text,
    AlimentoOpzione text, peso1200 integer, peso1500 integer, peso1600 integer, peso1800 integer);
INSERT INTO colazionesostituita (idOpzione, NomeOpzione, AlimentoOpzione, peso1200, peso1500, peso1600, peso1800) VALUES
 (1, 'Colazione dolce', 'Latte parzialmente scremato', 150, 200, 200, 250),
 (1, 'Colazione dolce', 'Biscotti secchi', 20, 30, 30, 40),
 (2, 'Colazione salata', 'Pane integrale', 30, 40, 40, 50),
 (2, 'Colazione salata', 'Prosciutto crudo sgrassato', 30, 30, 40, 50),
 (2, 'Colazione salata', 'Tè o caffè', 0, 0, 0, 0),
 (3, 'Colazione con yogurt', 'Yogurt greco', 125, 150, 150, 170),
 (3, 'Colazione con yogurt', 'Frutta fresca', 100, 150, 150, 200);
CREATE TABLE pranzoSostituto (idaliopzione integer primary key autoincrement, idOpzione integer, NomeOpzione text,
    AlimentoOpzione text, peso1200 integer, peso1500 integer, peso1600 integer, peso1800 integer);
INSERT INTO pranzoSostituto (idOpzione, NomeOpzione, AlimentoOpzione, peso1200, peso1500, peso1600, peso1800) VALUES
 (1, 'Insalata di riso', 'Riso', 50, 70, 70, 80),
 (1, 'Insalata di riso', 'Tonno al naturale', 60, 80, 80, 100),
 (1, 'Insalata di riso', 'Verdure miste', 150, 200, 200, 200),
 (2, 'Piadina', 'Piadina', 60, 80, 80, 100),
 (2, 'Piadina', 'Bresaola', 40, 50, 60, 70),
 (2, 'Piadina', 'Rucola', 50, 50, 50, 50),
 (3, 'Pasta e legumi', '<b>Pasta</b> e ceci', 60, 80, 80, 90);
