package app.core

/** The repetition task (TrainingPresenter: "repeat"). */
class TaskItemA(model: TaskView2) : ModelHolder(model)

/** The problem words task (TrainingPresenter: "problem"). */
class TaskItemB(model: TaskView2) : ModelHolder(model)

/** The fast brain task (TrainingPresenter: "train"). */
class TaskItemD(model: TaskView2) : ModelHolder(model)

/** The translation practice task (TrainingPresenter: "translation"). */
class ProxyWrapper(model: TaskView2) : ModelHolder(model)
