// Stands in for the outside library me.pellania.usecases, which no registry serves: only what this project calls.
package me.pellania.usecases.context

interface IContext
