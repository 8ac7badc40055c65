// Stand-in for the Shadowsocks core (com.github.shadowsocks.database): keeps profiles in memory for the life of the process.
package com.github.shadowsocks.database

object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao internal constructor() {
        private val profiles = LinkedHashMap<Long, Profile>()
        private var lastId = 0L

        /** One more than the highest userOrder, or null while there are no profiles. */
        @Synchronized
        fun nextOrder(): Long? = profiles.values.maxOfOrNull { it.userOrder }?.plus(1)

        /**
         * Stores a copy of profile and returns its id: a new one when profile.id is 0, else
         * profile.id (replacing any stored profile of that id). The caller sets profile.id.
         */
        @Synchronized
        fun create(profile: Profile): Long {
            val id = if (profile.id == 0L) lastId + 1 else profile.id
            lastId = maxOf(lastId, id)
            profiles[id] = profile.copy(id = id)
            return id
        }

        /** A copy of the stored profile, or null. */
        @Synchronized
        fun getById(id: Long): Profile? = profiles[id]?.copy()
    }
}
