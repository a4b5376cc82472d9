/*
 * Three-input use case type: creator entries, opponent entries and an optional date produce
 * EntryScores.
 */
package me.pellania.ringify.usecases.entries

import kotlinx.datetime.LocalDate
import me.pellania.ringify.models.entries.Entry
import me.pellania.ringify.models.entries.EntryScores
import me.pellania.usecases.base.ITripleUseCase

interface IComputeScoresForEntriesUseCase : ITripleUseCase<List<Entry>, List<Entry>, LocalDate?, EntryScores>
