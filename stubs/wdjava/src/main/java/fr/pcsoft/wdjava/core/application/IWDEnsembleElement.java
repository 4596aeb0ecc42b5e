// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

/** What owns elements (windows, procedures, structures): here, the project. */
public interface IWDEnsembleElement {}
