/*
 * Keeps one process-wide attempt count, reached through getInstance, which creates the instance
 * lazily under a lock. After five increments, isLimitReached stays true until reset sets the count
 * back to zero.
 */
package app.ticket.util

class AttemptCounter  private constructor(){

    private var count = 0

    fun increment(){
        count += 1
    }

    fun reset(){
        count = 0
    }

    fun isLimitReached() : Boolean{
        return count >= 5
    }

    companion object {

        @Volatile
        private var instance : AttemptCounter? = null

        fun getInstance(): AttemptCounter {
            return synchronized(this){
                val temp = instance
                if(temp != null){
                    return@synchronized temp
                }else{
                    val createdInstance = AttemptCounter()
                    instance = createdInstance
                    return@synchronized createdInstance
                }
            }
        }
    }
}
