package com.evvitia.roboform.jscore.models

enum class FillRetCode(val intVal: Int) {
    Undefined(0),
    TryAgain(1),
    NoFormsFound(2),
    BlockingPasscard(3),
    NoMatchingFields(4),
    NoDifferentFields(5),
    FieldNonEmpty(6),
    FieldFilled(7);


    companion object {
        fun byId(id: Int): FillRetCode {
            for (o in entries) {
                if (o.intVal == id)
                    return o
            }
            return Undefined
        }
    }
}
