/*
 * Lists one success outcome and five failure outcomes for reader, card and reading.
 */
package be.ralrilix.eidsdk;

public enum EidReaderStatus {
	S_SUCCESS, E_READER_NOT_PRESENT, E_READER_NOT_SUPPORTED, E_CARD_NOT_PRESENT, E_CARD_NOT_SUPPORTED, E_CARD_READ_ERR
}
