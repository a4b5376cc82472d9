// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.models

interface IModel<Id, CreatePayload, UpdatePayload> {
    val id: Id
}

interface IChildModel<Id, CreatePayload, UpdatePayload, ParentId> : IModel<Id, CreatePayload, UpdatePayload> {
    val parentId: ParentId
}
