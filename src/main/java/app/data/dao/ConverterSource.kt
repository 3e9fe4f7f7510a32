/*
 * The data-access interface of the profile database, which declares no queries.
 */
package app.data.dao

import androidx.room.Dao

@Dao
interface ConverterSource
