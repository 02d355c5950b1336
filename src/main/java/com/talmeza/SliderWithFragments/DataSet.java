package com.talmeza.SliderWithFragments;

/**
 * One row of the all-words page: the main text, the sub text and the word's expertise.
 */
class DataSet {
    String mainText;
    String subText;
    String expertise;

    DataSet(String mainText, String subText, String expertise) {
        this.mainText = mainText;
        this.subText = subText;
        this.expertise = expertise;
    }

    public String getSubText() {
        return subText;
    }
}
