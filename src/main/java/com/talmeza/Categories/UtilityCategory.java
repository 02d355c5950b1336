/*
 * Declares an empty public class with no fields or methods.
 */
package com.talmeza.Categories;

public class UtilityCategory {
}
