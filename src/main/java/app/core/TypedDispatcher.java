/*
 * A single Function whose kind, fixed at construction, picks what apply does. Kind 1 prepends a
 * category to a list. Kind 10 turns up to four topics into LearnedTopic items. Every other kind
 * returns its input unchanged. The input must be a List for kinds 1 and 10, or the cast fails.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;

/**
 * One class implements many interfaces; kind selects the behaviour. Built here: kind 1, the AI
 * dialogs tab's categories with "Recommend" first, and kind 10, the topics-learned screen's mapper
 * from topics to what it shows. The other kinds wait in TypedDispatcher.screens.java.
 */
public final class TypedDispatcher implements Function<Object, Object> {
   public static final TypedDispatcher RECOMMEND = new TypedDispatcher(1);
   public static final TypedDispatcher LIST_MAPPER = new TypedDispatcher(10);
   public final int kind;

   public TypedDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
         case 1: {
            List categories = (List) input;
            // The getClass call serves only as a null check, so a null list throws
            // NullPointerException here.
            categories.getClass();
            // Copies the list so the caller's list is left as it was; the new category then goes
            // in at index 0 with the value 0.
            ArrayList result = new ArrayList((Collection) categories);
            result.add(0, new AiDialogCategoryModel("Recommend", 0));
            return result;
         }
         case 10: {
            List topics = (List) input;
            topics.getClass();
            // Keeps only the first four topics: six topics yield four items, and two yield two.
            Iterable firstTopics = (Iterable) CollectionsKt.take((Iterable) topics, 4);
            // Capacity comes from the size of the taken collection, or 10 if that size cannot be
            // known.
            ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(firstTopics, 10));
            Iterator iterator = firstTopics.iterator();

            while(iterator.hasNext()) {
               TopicModel topic = (TopicModel) iterator.next();
               long id = topic.id;
               String translated = topic.translatedName;
               // The name falls back from translatedName to originalName to the empty string, so a
               // LearnedTopic never gets a null name.
               String name = translated;
               if (translated == null) {
                  String original = topic.originalName;
                  name = original;
                  if (original == null) {
                     name = "";
                  }
               }

               result.add(new LearnedTopic(id, name));
            }

            return result;
         }
         default:
            return input;
      }
   }
}
