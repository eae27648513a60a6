/*
 * Represents one event row as a value holding its name, optional attributes text, user and stream
 * identifiers, creation value and cluster number, with equality and hashing over all six fields.
 */
package app.store

class Event(
    val name: String,
    val attributes: String?,
    val user_uuid: String,
    val stream_uuid: String,
    val created: Long,
    val cluster_number: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false
        if (name != other.name) return false
        if (attributes != other.attributes) return false
        if (user_uuid != other.user_uuid) return false
        if (stream_uuid != other.stream_uuid) return false
        if (created != other.created) return false
        if (cluster_number != other.cluster_number) return false
        return true
    }

    /**
     * Each field is folded in as result times 31 plus its hash; a null attributes contributes 0,
     * which stays consistent with equals, where two nulls compare equal.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + user_uuid.hashCode()
        result = 31 * result + stream_uuid.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + cluster_number.hashCode()
        return result
    }

    override fun toString(): String {
        return "Event(name=$name, attributes=$attributes, user_uuid=$user_uuid, stream_uuid=$stream_uuid, created=$created, cluster_number=$cluster_number)"
    }
}
