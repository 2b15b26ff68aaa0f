/*
 * Produces one value for a SelectTopicsFragment, chosen by flag. 0 gives the "next" string, 1 a
 * ChooseWordsWrapper, and any other value a ReactiveDelegate with a BindFunction listener
 * attached.
 */
package app.core

import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment
import com.engbright.R

class SelectTopicsLazyFactory(
  val context: SelectTopicsFragment,
  val flag: Int,
) : (()->Any){

  override fun invoke(): Any {
      return when(flag){
        0->
          context.getString(R.string.next)
        1->
          ChooseWordsWrapper(1, context)
        else-> {
            val cj = ReactiveDelegate()
            val factroy = TaggedDispatcher(14, context)
            cj.setListener(BindFunction(factroy, context.inputFeedbackManager, 0))
            cj
        }

      }
  }
}
