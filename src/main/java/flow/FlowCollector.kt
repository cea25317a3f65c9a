package flow

/** Receives the values of a [Flow] as it is collected. */
interface FlowCollector<in T>
