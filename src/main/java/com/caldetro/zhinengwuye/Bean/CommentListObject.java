/*
 * Pairs a Meta value with a list of CommentObject entries as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentListObject
{
    public Meta meta;

    public ArrayList<CommentObject> response;
}
