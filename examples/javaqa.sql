-- The table that QuestionDatabase() reads from the data source javaqa, with three sample rows.
-- "Answers" lists the numbers of the correct "Poss Ans" columns; an unused column is NULL.
CREATE TABLE QuestionsAnswers (
    "Question" VARCHAR(1000) NOT NULL,
    "Answers" VARCHAR(20) NOT NULL,
    "Multiple Selection" BOOLEAN NOT NULL,
    "Explanation" VARCHAR(1000),
    "Poss Ans 1" VARCHAR(500),
    "Poss Ans 2" VARCHAR(500),
    "Poss Ans 3" VARCHAR(500),
    "Poss Ans 4" VARCHAR(500),
    "Poss Ans 5" VARCHAR(500)
);

INSERT INTO QuestionsAnswers VALUES
    ('Which keyword, together with static, declares a constant?', '1', FALSE,
     'A static final field is assigned once and shared by the whole class.',
     'final', 'const', 'volatile', 'transient', 'native'),
    ('Which of these exceptions are checked?', '1,3', TRUE,
     'IOException and SQLException do not extend RuntimeException, so they must be caught or declared.',
     'IOException', 'NullPointerException', 'SQLException', 'ArithmeticException', 'ClassCastException'),
    ('Which loop always runs its body at least once?', '3', FALSE,
     'A do-while loop tests its condition after the body.',
     'for', NULL, 'do-while', 'while', 'for-each');
