/*
 * Holds one dictionary entry as mutable fields, built either from its text alone (id stays 0,
 * status stays null) or with every field given.
 */
package net.zenreno.englishtobangladictionary.model

class Wordview {
    var id = 0
    var english: String
    var bangla: String?
    var status: String? = null
    var description: String?

    constructor(english: String, bangla: String?, description: String?) {
        this.english = english
        this.bangla = bangla
        this.description = description
    }

    constructor(id: Int, english: String, bangla: String?, status: String?, description: String?) {
        this.id = id
        this.english = english
        this.bangla = bangla
        this.status = status
        this.description = description
    }

    /**
     * Prints only the three text fields; id and status are left out.
     */
    override fun toString(): String {
        return "(english=$english, bangla=$bangla, description=$description)"
    }
}
