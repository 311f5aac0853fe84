/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.caldetro.zhinengwuye.Bean;

public class CollectObject
{
}
