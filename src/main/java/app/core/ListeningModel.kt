package app.core

/** An item of the exercise lists that ItemViewHolder binds: a vocabulary test question. */
interface ListeningModel
