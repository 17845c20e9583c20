/*
 * Runs the whole example application behind MockMvc, with a Mockito spy wrapping the real
 * ExampleAuditLogHandler, so the handler still does its work while each call to it is recorded.
 * The tests check that an audited endpoint gets exactly one before and one after sharing a single
 * event, that an unannotated endpoint gets neither, and that a failing insert batch rolls back
 * while its exception reaches after.
 */
package top.pririro.jln.example;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.isA;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import jakarta.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;
import org.springframework.test.web.servlet.MockMvc;

import top.pririro.jln.example.ExampleAuditLogHandler.ExampleAuditLogEvent;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @MockitoSpyBean
    private ExampleAuditLogHandler auditLogHandler;

    @Test
    void auditedRequestGetsOneEventBeforeAndAfterAndLocalizedResp() throws Exception {
        // Accept-Language zh-CN sets the request locale, so msg must be the success code's zh-CN
        // message rather than the English default.
        mockMvc.perform(get("/hello").header("Accept-Language", "zh-CN"))
                .andExpect(jsonPath("$.ok").value(true))
                .andExpect(jsonPath("$.code").value("success"))
                .andExpect(jsonPath("$.msg").value("请求成功"))
                .andExpect(jsonPath("$.data").value("hello world"));
        ArgumentCaptor<ExampleAuditLogEvent> before = ArgumentCaptor.forClass(ExampleAuditLogEvent.class);
        ArgumentCaptor<ExampleAuditLogEvent> after = ArgumentCaptor.forClass(ExampleAuditLogEvent.class);
        // Matches only the @AuditLog whose describe is "say hello".
        verify(auditLogHandler).before(any(), any(), argThat(auditLog -> auditLog.describe().equals("say hello")), before.capture());
        // isNull: a successful request passes no exception to after.
        verify(auditLogHandler).after(any(), any(), any(), isNull(), after.capture());
        // Same instance: the event created before the handler is the one that came back out of the
        // request attribute.
        assertSame(before.getValue(), after.getValue());
        // Status was filled in by after from the response.
        assertEquals(200, after.getValue().status);
    }

    @Test
    void unannotatedRequestIsNotAudited() throws Exception {
        mockMvc.perform(get("/bad"))
                .andExpect(jsonPath("$.ok").value(false))
                .andExpect(jsonPath("$.code").value("fail"))
                .andExpect(jsonPath("$.msg").value("Request failed"));
        // never() with any() matchers rules out every call, whatever the arguments.
        verify(auditLogHandler, never()).before(any(), any(), any(), any());
        verify(auditLogHandler, never()).after(any(), any(), any(), any(), any());
    }

    @Test
    void transactionCommitsOrRollsBackAndAuditGetsTheException() throws Exception {
        // The first batch is all valid and commits.
        mockMvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content("[\"t1\",\"t2\"]"))
                .andExpect(jsonPath("$.ok").value(true));
        // The handler's IllegalArgumentException is not resolved into a response, so MockMvc
        // rethrows it wrapped in a ServletException.
        assertThrows(ServletException.class, () -> mockMvc.perform(
                post("/items").contentType(MediaType.APPLICATION_JSON).content("[\"t3\",\" \"]")));
        // isA only counts the failing request; the earlier successful one passed null and does not
        // match.
        verify(auditLogHandler).after(any(), any(), any(), isA(IllegalArgumentException.class), any());
        // contains needs exactly t1 then t2, which proves t3 was rolled back.
        mockMvc.perform(get("/items").param("prefix", "t"))
                .andExpect(jsonPath("$.data", contains("t1", "t2")));
    }

}
