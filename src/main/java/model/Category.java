/*
 * An immutable pair of the text a tile shows and the key that is passed on as the query.
 */
package model;

/**
 * A category tile: the label it shows and the hashtag it opens.
 */
public class Category {
   public final String label;
   public final String key;
   public Category(String label, String key) {
      this.label = label;
      this.key = key;
   }
}
