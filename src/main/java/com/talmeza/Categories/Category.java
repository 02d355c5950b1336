/*
 * Pairs a category's display text with a drawable resource id.
 */
package com.talmeza.Categories;

class Category {
    String categoryText;
    int categoryImage;
    Category(String text,int image)
    {
        categoryText=text;
        categoryImage=image;
    }
}
