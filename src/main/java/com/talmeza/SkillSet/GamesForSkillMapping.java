/*
 * Maps a learner's expertise level for a word to a game to play, and moves the word between levels
 * after an answer. The five level names NEW, NOVICE, OK, GOOD and EXPERT are the keys shared by
 * both maps and both methods. gameForWordSkill picks a game for a level. getNewLevelForWord takes
 * the level, the game just played and whether the answer was right, and returns the next level.
 * All state is static: the maps are filled once in the static block, and one Random serves every
 * pick.
 */
package com.talmeza.SkillSet;

import java.util.HashMap;
import java.util.Random;

public class GamesForSkillMapping {

    //LEVELS OF EXPERTISE
    //NEW | NOVICE | OK | GOOD | EXPERT

    public static final String TAG = "GamesForSkillMapping";

    /**
     * Ranks the levels from 1 for NEW up to 5 for EXPERT.
     */
    public static HashMap <String, Integer> skills = new HashMap<>(5);

    /**
     * Holds one game per level; GOOD and EXPERT both map to WriteWord.
     */
    public static HashMap <String, String> skillToGame = new HashMap<>(5);

    static Random random = new Random();
    static
    {
        skills.put("NEW",1);
        skills.put("NOVICE",2);
        skills.put("OK",3);
        skills.put("GOOD",4);
        skills.put("EXPERT",5);
        skillToGame.put("NEW", "SingleWordFragment");
        skillToGame.put("NOVICE", "ChooseOneInFour");
        skillToGame.put("OK", "WordsToSentenceFragment");
        skillToGame.put("GOOD", "WriteWord");
        skillToGame.put("EXPERT", "WriteWord");

    }

    public static String gameForWordSkill(String skill, String subword)
    {
        // Compares with equals on skill, so a null skill throws here, and a name outside the five
        // falls through to the null return.
        if(skill.equals("NEW"))
            return "SingleWordFragment";
        else if(skill.equals("NOVICE"))
        {
            String [] games = {
                    "ChooseOneInFour","ChooseOneInFourTWE","ListenAndChooseTAG","ListenAndChooseTAGTWA"
            };
            // nextInt(4) returns 0 to 3 with equal chance, so each of the four variants is picked
            // one time in four.
            return games[random.nextInt(games.length)];
        }
        else if(skill.equals("OK"))
        {
            String [] games = {
                    "WordsToSentenceFragment","WordsToSentenceFragment"
            };
            // Both entries are the same, so this branch always returns WordsToSentenceFragment.
            return games[random.nextInt(games.length)];
        }
        else if(skill.equals("GOOD"))
        {
            String [] games = {
                    "WriteWord","WriteWord","ListenAndWriteTWE","ListenAndWriteTWE"
            };
            // Each name appears twice among four slots, so WriteWord and ListenAndWriteTWE each
            // come up half the time.
            return games[random.nextInt(games.length)];
        }
        else if(skill.equals("EXPERT"))
        {
            String [] games = {
                    "WriteWord","WriteWord","ListenAndWriteTWE","ListenAndWriteTWE"
            };
            return games[random.nextInt(games.length)];
        }

        // Callers must handle null for any level name not listed above.
        return null;
    }

    //(old,game,answeredRight)
    public static String getNewLevelForWord(String skill, String game, boolean answeredRight)
    {
        // A right answer (answeredRight true) in the level's own game moves the word up one
        // level. A wrong answer in the game of the level below moves it down one. Game names must
        // match exactly, so ChooseOneInFourTWE and the other variants never change the level. NEW
        // and unknown names come back unchanged, and a null skill throws.
        switch(skill)
        {
            case "NOVICE":
                if(game.equals("ChooseOneInFour") && answeredRight)
                    skill = "OK";
                    else
                    skill = "NOVICE";
                break;
            case "OK":
                // For example, OK with a wrong ChooseOneInFour drops to NOVICE, and OK with
                // WriteWord stays OK whatever the answer.
                if(game.equals("ChooseOneInFour") && !answeredRight)
                    skill = "NOVICE";
                else if(game.equals("WordsToSentenceFragment") && answeredRight)
                    skill = "GOOD";
                else
                    skill = "OK";
                break;
            case "GOOD":
                if(game.equals("WordsToSentenceFragment") && !answeredRight)
                    skill = "OK";
                else if(game.equals("WriteWord") && answeredRight)
                    skill = "EXPERT";
                else
                    skill = "GOOD";
                break;
            case "EXPERT":
                if(game.equals("WriteWord") && !answeredRight)
                    skill = "GOOD";
                else
                    skill = "EXPERT";
                break;
        }
        return skill;
    }
}
