package com.selnolor.message;

import java.io.Serializable;

/**
 * Element of TaskFinishRequest.CheckList. The only sender passes an empty array, so no
 * member of an element is used.
 */
public class ArrayOfKeyValueOfintbooleanKeyValueOfintboolean implements Serializable {
}
