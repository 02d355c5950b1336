/*
 * Holds the three display strings of one day's card, each built in MainActivity.createList as a
 * prefix constant followed by its value.
 */
package com.talmeza.recycler;

public class ContactInfo {
    protected  static final String WORDPLAY_PREFIX="Words Played :";
    protected  static final String SCORE_PREFIX="Score : ";
    protected  static final String DATEOFPLAY_PREFIX="Date : ";

    public static final String DATE_OF_INTEREST_PREFIX="Date :";
    protected  String wordsPlayed;
    protected  String scoreForThatDay;
    protected  String dateOfPlay;
}
