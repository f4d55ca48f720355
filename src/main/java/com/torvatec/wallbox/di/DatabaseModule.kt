/*
 * Opens the wallbox.db Room database and exposes its DAO, both as singletons, so every DAO user
 * shares one database instance.
 */
package com.torvatec.wallbox.di

import android.app.Application
import android.arch.persistence.room.Room
import com.torvatec.wallbox.db.WallboxDao
import com.torvatec.wallbox.db.WallboxDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * Room needs a migration for each step from the stored version up to the current one. A new
     * schema version needs its migration appended here, or opening an older file fails.
     */
    @Provides
    @Singleton
    fun providesDatabase(app: Application) =
            Room.databaseBuilder(
                    app,
                    WallboxDatabase::class.java,
                    "wallbox.db"
            ).addMigrations(
                    WallboxDatabase.MIGRATION_1_2,
                    WallboxDatabase.MIGRATION_2_3,
                    WallboxDatabase.MIGRATION_3_4,
                    WallboxDatabase.MIGRATION_4_5
            ).build()

    @Provides
    @Singleton
    fun providesDao(database: WallboxDatabase) = database.wallboxDao()
}
