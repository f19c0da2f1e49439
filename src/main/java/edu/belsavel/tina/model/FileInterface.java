package edu.belsavel.tina.model;

/** How a document reads and writes its file. */
public enum FileInterface {
    JDOM, JAXB
}
