/*
 * Holds one calendar entry's date, word, answer counts and expertise label, and steps a label up
 * or down the fixed ladder NEW, NOVICE, OK, GOOD, EXPERT.
 */
package com.talmeza.Calendar;

import java.sql.Date;

public class CalendarRow {
    public static final String Expertise_NEW = "NEW";
    public static final String Expertise_Novice = "NOVICE";
    public static final String Expertise_ok = "OK";
    public static final String Expertise_Good = "GOOD";
    public static final String Expertise_Expert = "EXPERT";


    /**
     * Not set by the constructor, so it stays 0 until assigned elsewhere.
     */
    public int myID;
    public Date date;
    public String word;
    public int RightCount, WrongCount;
    public String Expertise;

    public CalendarRow(Date date, String word, int right, int wrong, String expertise) {
        this.date = date;
        this.word = word;
        RightCount = right;
        WrongCount = wrong;
        Expertise = expertise;
    }


    /**
     * Returns the next label up, so OK gives GOOD. EXPERT stays EXPERT, any string not on the
     * ladder also yields EXPERT, and null throws a NullPointerException from the string switch.
     */
    public static String ExpertiseAbove(String currentLevel) {
        String nextLevel = Expertise_Expert;
        switch (currentLevel) {
            case Expertise_NEW: {
                nextLevel = Expertise_Novice;
                break;
            }
            case Expertise_Novice: {
                nextLevel = Expertise_ok;
                break;
            }
            case Expertise_ok: {
                nextLevel = Expertise_Good;
                break;
            }
            case Expertise_Good: {
                nextLevel = Expertise_Expert;
                break;
            }
            case Expertise_Expert: {
                nextLevel = Expertise_Expert;
                break;
            }
        }
        return nextLevel;
    }

    /**
     * Mirror of ExpertiseAbove: OK gives NOVICE, NEW stays NEW, and a string not on the ladder
     * falls back to NEW.
     */
    public static String ExpertiseBelow(String currentLevel)
    {
        String previousLevel = "NEW";
        switch (currentLevel) {
            case Expertise_NEW: {
                previousLevel = Expertise_NEW;
                break;
            }
            case Expertise_Novice: {
                previousLevel = Expertise_NEW;
                break;
            }
            case Expertise_ok: {
                previousLevel = Expertise_Novice;
                break;
            }
            case Expertise_Good: {
                previousLevel = Expertise_ok;
                break;
            }
            case Expertise_Expert: {
                previousLevel = Expertise_Good;
                break;
            }
        }
        return previousLevel;
    }

}
