/*
 * Appends one Category, built from a label and a key, to the given list.
 */
package listing;

import java.util.List;

import model.Category;

public class CategoryListBuilder {
   public static void add(String label, String key, List<Category> list) {
      list.add(new Category(label, key));
   }
}
