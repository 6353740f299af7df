/*
 * Gson fills text from the JSON field of the same name and ignores any other fields.
 */
package model;

/**
 * One quote of a list, as the quotes site answers it.
 */
public class Quote {
   public String text;
}
