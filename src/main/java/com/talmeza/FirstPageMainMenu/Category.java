/*
 * Holds one main menu entry: its label text and drawable resource id.
 */
package com.talmeza.FirstPageMainMenu;

class Category {
    String categoryText;
    int categoryImage;
    Category(String categoryText, int categoryImage) {
        this.categoryText = categoryText;
        this.categoryImage = categoryImage;
    }
}
