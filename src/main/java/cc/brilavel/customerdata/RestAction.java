/*
 * Names the two kinds of server write: create-or-update and delete.
 */
package cc.brilavel.customerdata;

public enum RestAction
{
    CREATE_OR_UPDATE,
    DELETE
}
